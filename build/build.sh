#!/usr/bin/env bash
# Builds from a clean clone: Maven copies the AARs (initialize), build/unpack_aars.py unpacks
# them (their classes.jar files are system-scoped class path entries, which Maven resolves
# before any plugin of a full build runs), then Maven runs the goals given (default: test).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q initialize
python3 build/unpack_aars.py target
mvn -B "${@:-test}"
