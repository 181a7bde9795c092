#!/usr/bin/env bash
# For work on the gaps: compiles the whole of src/main/java (less only the second copies above
# the marker in build/excluded.txt), stubs/ and R into a build directory of its own, and prints
# the compile errors whose lines match the given patterns (grep -E), or all of them.
# Usage: build/check.sh NAME [PATTERN]   (NAME picks /tmp/check-NAME; target/aars must exist)
# With SETTLED=1 it keeps the whole list out but the files that PATTERN names, so that javac
# reaches the Java files (it runs only once Kotlin compiles clean).
set -uo pipefail
cd "$(dirname "$0")/.."
name=$1; pattern=${2:-.}
dir=/tmp/check-$name
mkdir -p "$dir"
if [ "${SETTLED:-}" = 1 ]; then
  grep -vE -- "$pattern" build/excluded.txt > "$dir/excluded.txt"
else
  sed '/^# --- not compiling yet/q' build/excluded.txt > "$dir/excluded.txt"
fi
mvn -B compile -Dbuild.dir="$dir" -Dexcludes.file="$dir/excluded.txt" > "$dir/log" 2>&1
grep -E '^\[ERROR\] ' "$dir/log" | sed "s#$dir/src-main/#src/main/java/#" | grep -E -- "$pattern"
echo "full log: $dir/log; errors in all: $(grep -cE '^\[ERROR\] /' "$dir/log")"
